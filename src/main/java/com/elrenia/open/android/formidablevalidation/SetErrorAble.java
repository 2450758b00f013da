package com.elrenia.open.android.formidablevalidation;

import android.graphics.drawable.Drawable;

/**
 * An abstraction for any form control that can show error text.
 */
public interface SetErrorAble
{

    /**
     * Sets the error message for the field.
     *
     * @param error the error message
     */
    public void setError(CharSequence error);

    /**
     * Sets the error message for the field using the extended error display.
     *
     * @param error the error message
     */
    public void betterSetError(CharSequence error);

    /**
     * Sets the error message and error icon for the field.
     *
     * @param error the error message
     * @param icon  the drawable to be used
     */
    public void setError(CharSequence error, Drawable icon);

    /**
     * Sets the error message and error icon for the field using the extended error display.
     *
     * @param error the error message
     * @param icon  the drawable to be used
     */
    public void betterSetError(CharSequence error, Drawable icon);

    /**
     * Sets the error message and error icon for the field using the extended error display.
     *
     * @param error     the error message
     * @param icon      the drawable to be used
     * @param fullWidth whether the message box should use the full width
     */
    public void betterSetError(CharSequence error, Drawable icon, boolean fullWidth);

    /**
     * Sets the error message for the field using the extended error display.
     *
     * @param error     the error message
     * @param fullWidth whether the message box should use the full width
     */
    public void betterSetError(CharSequence error, boolean fullWidth);


    /**
     * Sets the error message and error icon for the field using the extended error display.
     *
     * @param error     the error message
     * @param icon      the drawable to be used
     * @param fullWidth whether the message box should use the full width
     * @param linkNone  extra display flag
     */
    public void betterSetError(CharSequence error, Drawable icon, boolean fullWidth, boolean linkNone);


    /**
     * Sets the error message for the field using the extended error display.
     *
     * @param error     the error message
     * @param fullWidth whether the message box should use the full width
     * @param linkNone  extra display flag
     */
    public void betterSetError(CharSequence error, boolean fullWidth, boolean linkNone);

    /**
     * Sets the padding for the error popup.
     *
     * @param padLeft   the padding on the left side of the message box text
     * @param padTop    the padding on the top side of the message box text
     * @param padRight  the padding on the right side of the message box text
     * @param padBottom the padding on the bottom side of the message box text
     */
    public void setErrorPopupPadding(int padLeft, int padTop, int padRight, int padBottom);
}
