/*
 * Inflates the more page and makes its row R.id.ll start SettingsActivity. The fragment holds no
 * state, so newInstance only constructs it.
 */
package com.pelnotra.electricspark.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.electricspark.R;
import com.pelnotra.electricspark.more.settings.SettingsActivity;

/**
 * Page 3 of the pager: one row that opens the settings screen.
 */
public class MoreFragment extends Fragment {

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        view.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity serves as the intent's context, so the settings screen opens over
                // the activity that holds the pager.
                startActivity(new Intent(getActivity(), SettingsActivity.class));
            }
        });
        return view;
    }
}
