package com.minovan.callerid;

/**
 * One country in the search screens' spinner: its dialling code and its name.
 */
public class SpinnerModel {
    private String image;
    private String name;

    /**
     * image is the dialling code, such as "+91"; name is the country's name.
     */
    public SpinnerModel(String image, String name) {
        this.image = image;
        this.name = name;
    }

    /**
     * The search screens send this, not the dialling code, as the selected-country extra.
     */
    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
