/*
 * Activity that only inflates activity_edit_design in onCreate; it holds no state and adds no
 * behaviour of its own.
 */
package com.melraro.mousawirposterapp.DesignPart;

import android.os.Bundle;

import b.b.c.h;

import com.melraro.mousawirposterapp.R;

public class EditDesign extends h {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_design);
    }
}
