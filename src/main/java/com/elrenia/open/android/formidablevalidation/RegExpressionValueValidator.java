package com.elrenia.open.android.formidablevalidation;

import android.widget.EditText;

/**
 * Passes when the whole text of the field matches the regular expression.
 */
public class RegExpressionValueValidator
{

    final EditText field;
    private final String regex;
    final String message;

    /**
     * Holds a field, the pattern its whole text must match and the error message shown when it
     * does not.
     */
    public RegExpressionValueValidator(EditText field, String regex, String message)
    {
        this.field = field;
        this.regex = regex;
        this.message = message;
    }

    boolean isValid()
    {
        // String.matches needs the whole text to match, so an empty field fails any pattern that
        // asks for at least one character.
        return field.getText().toString().matches(regex);
    }
}
