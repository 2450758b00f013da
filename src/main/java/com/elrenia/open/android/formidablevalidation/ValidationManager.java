package com.elrenia.open.android.formidablevalidation;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the validators of a form by field name and checks them together.
 */
public class ValidationManager
{

    /**
     * A LinkedHashMap checks fields in the order they were added, and adding under an existing
     * name replaces that validator without moving it.
     */
    private Map<String, RegExpressionValueValidator> validators = new LinkedHashMap<String, RegExpressionValueValidator>();

    public ValidationManager(Context context)
    {
    }

    public void add(String name, RegExpressionValueValidator validator)
    {
        validators.put(name, validator);
    }

    /**
     * Sets each failing field's error to its validator's message and clears the error of each
     * passing field.
     *
     * @return true when every field passes
     */
    public boolean validateAllAndSetError()
    {
        boolean allValid = true;
        // Every validator runs even after a failure, so all failing fields show their errors at
        // once.
        for (RegExpressionValueValidator validator : validators.values())
        {
            if (validator.isValid())
            {
                validator.field.setError(null);
            }
            else
            {
                validator.field.setError(validator.message);
                allValid = false;
            }
        }
        return allValid;
    }
}
