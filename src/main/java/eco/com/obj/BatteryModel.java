/*
 * Holds one row of battery information: a label, a value text, a drawable resource id for the icon
 * and a color category. Only the value can change after construction, which lets the fragment
 * update a live reading in place while the rest stays fixed.
 */
package eco.com.obj;

public class BatteryModel {
    private String battery_infor_name;
    private String battery_infor_value;
    private int img_battery_infor;
    //0 no color- 1 green - 2 orange - 3 red
    private int typeBattery = 0;

    /**
     * typeBattery is stored as given, but the adapter colors only the values 0 to 3.
     */
    public BatteryModel(String battery_infor_name, String battery_infor_value, int img_battery_infor, int typeBattery) {
        this.battery_infor_name = battery_infor_name;
        this.battery_infor_value = battery_infor_value;
        this.img_battery_infor = img_battery_infor;
        this.typeBattery = typeBattery;
    }

    public String getBattery_infor_name() {
        return battery_infor_name;
    }

    public String getBattery_infor_value() {
        return battery_infor_value;
    }

    public int getImg_battery_infor() {
        return img_battery_infor;
    }

    public int getTypeBattery() {
        return typeBattery;
    }

    public void setBattery_infor_value(String battery_infor_value) {
        this.battery_infor_value = battery_infor_value;
    }


    @Override
    public String toString() {
        return "BatteryModel{" +
                "battery_infor_name='" + battery_infor_name + '\'' +
                ", battery_infor_value='" + battery_infor_value + '\'' +
                ", img_battery_infor=" + img_battery_infor +
                ", type_battery=" + typeBattery +
                '}';
    }
}
