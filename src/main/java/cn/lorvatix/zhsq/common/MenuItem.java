/*
 * Plain data holder for a menu entry: title, icon resource id and a message flag.
 */
package cn.lorvatix.zhsq.common;

public class MenuItem {
    public String title ;
    public int iconResource ;
    public int hasMessage ;
    
    public MenuItem(int iconResource , String title) {
        this.iconResource = iconResource ;
        this.title = title ;
    }
    
    /**
     * The two-argument form leaves hasMessage at 0.
     */
    public MenuItem(int iconResource , String title , int hasMessage) {
        this.iconResource = iconResource ;
        this.title = title ;
        this.hasMessage = hasMessage ;
    }
}
