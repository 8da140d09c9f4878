// Stand-in for othershe NiceDialog: ViewConvertListener, called to set up the dialog's views.
package com.othershe.nicedialog;

public abstract class ViewConvertListener {
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
