package com.lornevan.fmhprovider.activities.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import h1.a_2;

/**
 * Fragments whose whole view is the binding root. getBinding() must be usable when onCreateView
 * runs.
 */
public abstract class BaseFragment extends Fragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = this.getBinding().getRoot();
        return root;
    }


    public abstract a_2 getBinding();
}
