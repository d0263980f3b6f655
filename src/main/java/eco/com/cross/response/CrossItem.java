/*
 * Describes one entry of the cross-app list as parsed by Gson, with each JSON key mapped onto an
 * underscore-prefixed public field. The fields can be read and written directly or through the
 * matching get_ and set_ methods, and toString prints every field.
 */
package eco.com.cross.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CrossItem {
    /**
     * JSON keys come from the SerializedName values, not from the field names. Renaming a field
     * keeps parsing intact, but changing a SerializedName value stops that key from being read.
     */
    @SerializedName("package")
    public String _package;
    @SerializedName("icon")
    public String _icon;
    @SerializedName("name")
    public String _name;
    @SerializedName("content")
    public String _content;
    @SerializedName("linkstore")
    public String _linkstore;
    /**
     * Stays null when the response has no images key, so code that iterates it must handle null.
     */
    @SerializedName("images")
    public ArrayList<String> _images;

    public CrossItem(String _package, String _icon, String _name, String _content, String _linkstore, ArrayList<String> _images) {
        this._package = _package;
        this._icon = _icon;
        this._name = _name;
        this._content = _content;
        this._linkstore = _linkstore;
        this._images = _images;
    }

    public String get_content() {
        return _content;
    }

    public String get_icon() {
        return _icon;
    }

    public ArrayList<String> get_images() {
        return _images;
    }

    public String get_linkstore() {
        return _linkstore;
    }

    public String get_name() {
        return _name;
    }

    public String get_package() {
        return _package;
    }

    public void set_content(String _content) {
        this._content = _content;
    }

    public void set_icon(String _icon) {
        this._icon = _icon;
    }

    public void set_images(ArrayList<String> _images) {
        this._images = _images;
    }

    public void set_linkstore(String _linkstore) {
        this._linkstore = _linkstore;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public void set_package(String _package) {
        this._package = _package;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null field prints as null. The images
        // list uses ArrayList's own toString.
        return "CrossItem{" +
                "_package='" + _package + '\'' +
                ", _icon='" + _icon + '\'' +
                ", _name='" + _name + '\'' +
                ", _content='" + _content + '\'' +
                ", _linkstore='" + _linkstore + '\'' +
                ", _images=" + _images +
                '}';
    }
}
