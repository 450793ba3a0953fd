/*
 * Shows the finish screen after the last exercise. When destroyed, it also pops the back stack
 * down through the entry named after PlayFragment's simple class name, removing that entry and any
 * above it.
 */
package com.torvavel.exercises.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torvavel.exercises.R;

public class WellDoneFragment extends Fragment {


    @Override
    public void onDestroy() {
        super.onDestroy();
        // pop the back stack up to and including the PlayFragment entry
        getFragmentManager().popBackStack(PlayFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welldone, container, false);


        view.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home button goes back the same way as the system back key.
                getActivity().onBackPressed();
            }
        });

        return view;
    }
}
