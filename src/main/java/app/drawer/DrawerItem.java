/*
 * Holds one drawer entry for DrawerAdapter: a null name makes it a header row, or a web text row
 * when icon is 1, and the padding values are in dp.
 */
package app.drawer;

public class DrawerItem{
	
	public String name;
	public int icon;
    public int paddingLeft;
    public int paddingRight;
	public boolean hidden;
	
	public DrawerItem(String n, int i, int padl, int padr, boolean h){
		name = n;
		icon = i;
        paddingLeft = padl;
        paddingRight = padr;
		hidden = h;
	}
	
	public String getName(){
		return name;
	}

    public int getIcon(){
		return icon;
	}

    public int getPaddingLeft(){return paddingLeft;}
    public int getPaddingRight(){return paddingRight;}

	public boolean isHidden(){
		return hidden;
	}
	
}
