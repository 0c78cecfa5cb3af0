/*
 * Carries one grid entry's icon, name and address, set once in the constructor and only read after
 * that; nothing checks the values, so a null name or address passes through to whoever reads them.
 */
package com.alnezo.koirealfishlivewallpaper.koipond;

/**
 * One promoted app: its icon, its name and the address a click opens.
 */
public class AppEntry {

    private int icon;
    private String name;
    private String url;

    public AppEntry(int icon, String name, String url) {
        this.icon = icon;
        this.name = name;
        this.url = url;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
