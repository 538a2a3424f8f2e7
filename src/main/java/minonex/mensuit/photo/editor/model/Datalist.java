/*
 * Groups a list of Catagory_pojo items with a header name and a category name, exposed through
 * plain getters and setters.
 */
package minonex.mensuit.photo.editor.model;

import java.util.ArrayList;

public class Datalist {
    public String header_name;
    /**
     * getArrayList returns this same list object, so callers that change it change the model.
     */
    public ArrayList<Catagory_pojo> arrayList;
    public String catagory_name;

    public ArrayList<Catagory_pojo> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Catagory_pojo> arrayList) {
        this.arrayList = arrayList;
    }

    public String getCatagory_name() {
        return catagory_name;
    }

    public void setCatagory_name(String catagory_name) {
        this.catagory_name = catagory_name;
    }

    public String getHeader_name() {
        return header_name;
    }

    public void setHeader_name(String header_name) {
        this.header_name = header_name;
    }
}
