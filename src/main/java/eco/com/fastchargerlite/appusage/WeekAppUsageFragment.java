/*
 * Fragment holding a RecyclerView of Apps, filled from whatever list setDataAppUsage stored before
 * its view was created. It inflates its own week layout, builds an AppAdapter over that list and
 * logs an analytics event for each row tap. Replacing the list after onCreateView does not reach
 * the existing adapter.
 */
package eco.com.fastchargerlite.appusage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import e.a.a.a.AnalyticsManager;

import eco.com.fastchargerlite.R;
import eco.com.obj.App;
import eco.com.util.ManagerEvents;

import java.util.ArrayList;

public class WeekAppUsageFragment extends Fragment implements AppAdapter.Listener {

    @BindView(R.id.rcvApps)
    public RecyclerView rcvApps;

    /**
     * Empty by default, so without supplied data the page shows no rows.
     */
    public ArrayList<App> list = new ArrayList<>();
    public AppAdapter adapter;
    private AnalyticsManager analyticsManager;

    public void initView() {
        adapter = new AppAdapter(getContext(), list);
        // Row taps go on to the fragment's own onClickAppDetail and its event.
        adapter.setListener(new AppAdapter.Listener() {
            @Override
            public void onClickAppDetail() {
                WeekAppUsageFragment.this.onClickAppDetail();
            }
        });
        rcvApps.setAdapter(adapter);
    }

    @Override
    public void onClickAppDetail() {
        analyticsManager.logEvent(ManagerEvents.appusageAppDetail());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Initialize rootView for this fragment
        View rootView = inflater.inflate(
                R.layout.fragment_week_app_usage, container, false);
        // Binding and the analytics lookup come first, because initView needs rcvApps and the tap
        // handler needs analyticsManager.
        ButterKnife.bind(this, rootView);
        analyticsManager = AnalyticsManager.getInstance();
        initView();
        return rootView;
    }

    public void setDataAppUsage(ArrayList<App> list) {
        this.list = list;
    }
}
