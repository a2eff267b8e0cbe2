/*
 * Lets the user pick one of eight type options and one of five discolour options, each shown as a
 * row holding a SwitchButton, and makes each group behave like a set of radio buttons.
 * onCreateView builds a fresh SettingsData, checks the switches matching its saved values and
 * remembers them in sb and sbColor. Each row and switch listener then unchecks the remembered
 * switch, checks its own, records it, saves the value through SettingsData and copies it into the
 * host MainActivity's own SettingsData. Row taps also move the activity's vp_main pager to its
 * first page, while switch taps do not. updateDiscolourType depends on fields that onCreateView
 * sets.
 */
package com.pelnotra.electricspark.type;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnotra.electricspark.MainActivity;
import com.pelnotra.electricspark.R;
import com.pelnotra.electricspark.more.settings.SettingsData;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Must be hosted by MainActivity, because onCreateView casts the activity and the listeners write
 * into its public mSettingsData and vp_main fields.
 */
public class TypeFragment extends Fragment {

    /**
     * Fragment-local settings store, created anew in each onCreateView; the listeners save through
     * its setters, while the activity's separate instance is updated by direct field assignment.
     */
    public SettingsData mSettingsData;
    /**
     * Scratch value during onCreateView: it first takes the saved type, then is overwritten with
     * the saved discolour type, so once the view is built it holds the discolour value, not the
     * type.
     */
    public int type;


    /**
     * Row containers; each row's click listener selects the switch with the same number, with ll
     * standing for row 1.
     */
    private LinearLayout ll, ll2, ll3, ll4, ll5, ll6, ll7, ll8;
    /**
     * sb always points at the switch of the current type selection; sb1 to sb8 correspond to type
     * values 1 to 8.
     */
    private SwitchButton sb, sb1, sb2, sb3, sb4, sb5, sb6, sb7, sb8;
    /**
     * Discolour rows; llColor1 to llColor5 each select the switch with the same number.
     */
    private LinearLayout llColor1, llColor2, llColor3, llColor4, llColor5;
    /**
     * sbColor plays the same role as sb for sbColor1 to sbColor5, which correspond to discolour
     * values 1 to 5.
     */
    private SwitchButton sbColor, sbColor1, sbColor2, sbColor3, sbColor4, sbColor5;

    private MainActivity mContext;

    /**
     * Passes no arguments, so nothing is placed in the fragment's Bundle.
     */
    public static TypeFragment newInstance() {
        return new TypeFragment();
    }

    public TypeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_type, container, false);


        // The cast throws ClassCastException if the host is not a MainActivity; the listeners use
        // this reference to reach the activity's settings and pager.
        mContext = (MainActivity) getActivity();

        // The type and discolourType values read below come from this new instance, not from the
        // activity's copy.
        mSettingsData = new SettingsData(mContext);

        //init UI
        sb1 = view.findViewById(R.id.sb1);
        // Zero duration makes the switches jump to the state set here instead of animating; all
        // thirteen switches start unchecked so that at most one per group ends up on after the
        // checks below.
        sb1.setAnimationDuration(0);
        sb1.setChecked(false);

        sb2 = view.findViewById(R.id.sb2);
        sb2.setAnimationDuration(0);
        sb2.setChecked(false);

        sb3 = view.findViewById(R.id.sb3);
        sb3.setAnimationDuration(0);
        sb3.setChecked(false);

        sb4 = view.findViewById(R.id.sb4);
        sb4.setAnimationDuration(0);
        sb4.setChecked(false);

        sb5 = view.findViewById(R.id.sb5);
        sb5.setAnimationDuration(0);
        sb5.setChecked(false);

        sb6 = view.findViewById(R.id.sb6);
        sb6.setAnimationDuration(0);
        sb6.setChecked(false);

        sb7 = view.findViewById(R.id.sb7);
        sb7.setAnimationDuration(0);
        sb7.setChecked(false);

        sb8 = view.findViewById(R.id.sb8);
        sb8.setAnimationDuration(0);
        sb8.setChecked(false);

        sbColor1 = view.findViewById(R.id.sbColor1);
        sbColor1.setAnimationDuration(0);
        sbColor1.setChecked(false);

        sbColor2 = view.findViewById(R.id.sbColor2);
        sbColor2.setAnimationDuration(0);
        sbColor2.setChecked(false);

        sbColor3 = view.findViewById(R.id.sbColor3);
        sbColor3.setAnimationDuration(0);
        sbColor3.setChecked(false);

        sbColor4 = view.findViewById(R.id.sbColor4);
        sbColor4.setAnimationDuration(0);
        sbColor4.setChecked(false);

        sbColor5 = view.findViewById(R.id.sbColor5);
        sbColor5.setAnimationDuration(0);
        sbColor5.setChecked(false);

        // Default target so the listeners always have a switch to uncheck, even when the saved
        // type is outside 1 to 8 and none is checked; for example a saved 0 leaves all eight off,
        // and the first tap just unchecks the already-off sb1 before checking its own.
        sb = sb1;
        type = mSettingsData.type;

        // Only the values 1 to 8 check a switch and move sb; any other value leaves the whole type
        // group unchecked.
        if (type == 1) {
            sb1.setChecked(true);
            sb = sb1;
        } else if (type == 2) {
            sb2.setChecked(true);
            sb = sb2;
        } else if (type == 3) {
            sb3.setChecked(true);
            sb = sb3;
        } else if (type == 4) {
            sb4.setChecked(true);
            sb = sb4;
        } else if (type == 5) {
            sb5.setChecked(true);
            sb = sb5;
        } else if (type == 6) {
            sb6.setChecked(true);
            sb = sb6;
        } else if (type == 7) {
            sb7.setChecked(true);
            sb = sb7;
        } else if (type == 8) {
            sb8.setChecked(true);
            sb = sb8;
        }


        sbColor = sbColor1;
        // From here on the type field holds the discolour value; the saved type is no longer kept
        // in a field.
        type = mSettingsData.discolourType;
        // Values 1 to 5 check a switch; any other value leaves the discolour group unchecked with
        // sbColor still on sbColor1.
        if (type == 1) {
            sbColor1.setChecked(true);
            sbColor = sbColor1;
        } else if (type == 2) {
            sbColor2.setChecked(true);
            sbColor = sbColor2;
        } else if (type == 3) {
            sbColor3.setChecked(true);
            sbColor = sbColor3;
        } else if (type == 4) {
            sbColor4.setChecked(true);
            sbColor = sbColor4;
        } else if (type == 5) {
            sbColor5.setChecked(true);
            sbColor = sbColor5;
        }


        ll = view.findViewById(R.id.ll);
        // Row 1 listener; the same steps repeat for every row. Unchecking sb before checking sb1
        // keeps a repeated tap working: if sb1 is already current, it is set off and then on, and
        // ends checked.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb1.setChecked(true);
                sb = sb1;
                // Saves through the fragment's store, then sets the activity's field directly so
                // both instances hold the same value.
                mSettingsData.setType(1);
                mContext.mSettingsData.type = 1;
                // Shows the first page of the activity's pager after a row tap.
                mContext.vp_main.setCurrentItem(0);

            }
        });
        // A direct tap on the switch persists the choice, moves the checked mark and mirrors it
        // into the activity's copy. Unlike the row listener, it leaves the pager page as it is.
        sb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb1.setChecked(true);
                sb = sb1;
                mSettingsData.setType(1);
                mContext.mSettingsData.type = 1;
            }
        });

        // Rows 2 to 8 and their switches repeat the row 1 steps with their own number; for example
        // ll5 saves type 5, mirrors 5 into the activity and points sb at sb5.
        ll2 = view.findViewById(R.id.ll2);
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb2.setChecked(true);
                sb = sb2;
                mSettingsData.setType(2);
                mContext.mSettingsData.type = 2;
                mContext.vp_main.setCurrentItem(0);


            }
        });
        // Switch 2 behaves like switch 1 but records and saves type 2.
        sb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb2.setChecked(true);
                sb = sb2;
                mSettingsData.setType(2);
                mContext.mSettingsData.type = 2;
            }
        });

        ll3 = view.findViewById(R.id.ll3);
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb3.setChecked(true);
                sb = sb3;
                mSettingsData.setType(3);
                mContext.mSettingsData.type = 3;
                mContext.vp_main.setCurrentItem(0);

            }
        });
        sb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb3.setChecked(true);
                sb = sb3;
                mSettingsData.setType(3);
                mContext.mSettingsData.type = 3;
            }
        });

        ll4 = view.findViewById(R.id.ll4);
        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb4.setChecked(true);
                sb = sb4;
                mSettingsData.setType(4);
                mContext.mSettingsData.type = 4;
                mContext.vp_main.setCurrentItem(0);

            }
        });
        sb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb4.setChecked(true);
                sb = sb4;
                mSettingsData.setType(4);
                mContext.mSettingsData.type = 4;
            }
        });

        ll5 = view.findViewById(R.id.ll5);
        ll5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb5.setChecked(true);
                sb = sb5;
                mSettingsData.setType(5);
                mContext.mSettingsData.type = 5;
                mContext.vp_main.setCurrentItem(0);

            }
        });
        sb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb5.setChecked(true);
                sb = sb5;
                mSettingsData.setType(5);
                mContext.mSettingsData.type = 5;
            }
        });

        ll6 = view.findViewById(R.id.ll6);
        ll6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb6.setChecked(true);
                sb = sb6;
                mSettingsData.setType(6);
                mContext.mSettingsData.type = 6;
                mContext.vp_main.setCurrentItem(0);

            }
        });
        sb6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb6.setChecked(true);
                sb = sb6;
                mSettingsData.setType(6);
                mContext.mSettingsData.type = 6;
            }
        });

        ll7 = view.findViewById(R.id.ll7);
        ll7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb7.setChecked(true);
                sb = sb7;
                mSettingsData.setType(7);
                mContext.mSettingsData.type = 7;
                mContext.vp_main.setCurrentItem(0);

            }
        });
        sb7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb7.setChecked(true);
                sb = sb7;
                mSettingsData.setType(7);
                mContext.mSettingsData.type = 7;
            }
        });

        ll8 = view.findViewById(R.id.ll8);
        ll8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb8.setChecked(true);
                sb = sb8;
                mSettingsData.setType(8);
                mContext.mSettingsData.type = 8;
                mContext.vp_main.setCurrentItem(0);

            }
        });
        // Last type switch; after this, sb can only ever point at one of sb1 to sb8.
        sb8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.setChecked(false);
                sb8.setChecked(true);
                sb = sb8;
                mSettingsData.setType(8);
                mContext.mSettingsData.type = 8;
            }
        });


        // Discolour rows follow the same steps as the type rows, using sbColor and
        // setDiscolourType, and also end by showing pager page 0.
        llColor1 = view.findViewById(R.id.llColor1);
        llColor1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking sbColor first means that moving from, say, sbColor4 to sbColor1
                // leaves only sbColor1 on.
                sbColor.setChecked(false);
                sbColor1.setChecked(true);
                sbColor = sbColor1;
                mSettingsData.setDiscolourType(1);
                mContext.mSettingsData.discolourType = 1;
                mContext.vp_main.setCurrentItem(0);

            }
        });
        // Like the type switches, a direct tap saves and mirrors the choice but stays on this page.
        sbColor1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbColor.setChecked(false);
                sbColor1.setChecked(true);
                sbColor = sbColor1;
                mSettingsData.setDiscolourType(1);
                mContext.mSettingsData.discolourType = 1;
            }
        });

        llColor2 = view.findViewById(R.id.llColor2);
        llColor2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbColor.setChecked(false);
                sbColor2.setChecked(true);
                sbColor = sbColor2;
                mSettingsData.setDiscolourType(2);
                mContext.mSettingsData.discolourType = 2;
                mContext.vp_main.setCurrentItem(0);

            }
        });
        // Switch 2 records and saves discolour type 2 without touching the pager.
        sbColor2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbColor.setChecked(false);
                sbColor2.setChecked(true);
                sbColor = sbColor2;
                mSettingsData.setDiscolourType(2);
                mContext.mSettingsData.discolourType = 2;
            }
        });


        llColor3 = view.findViewById(R.id.llColor3);
        llColor3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbColor.setChecked(false);
                sbColor3.setChecked(true);
                sbColor = sbColor3;
                mSettingsData.setDiscolourType(3);
                mContext.mSettingsData.discolourType = 3;
                mContext.vp_main.setCurrentItem(0);

            }
        });
        sbColor3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbColor.setChecked(false);
                sbColor3.setChecked(true);
                sbColor = sbColor3;
                mSettingsData.setDiscolourType(3);
                mContext.mSettingsData.discolourType = 3;
            }
        });

        llColor4 = view.findViewById(R.id.llColor4);
        llColor4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbColor.setChecked(false);
                sbColor4.setChecked(true);
                sbColor = sbColor4;
                mSettingsData.setDiscolourType(4);
                mContext.mSettingsData.discolourType = 4;
                mContext.vp_main.setCurrentItem(0);

            }
        });
        sbColor4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbColor.setChecked(false);
                sbColor4.setChecked(true);
                sbColor = sbColor4;
                mSettingsData.setDiscolourType(4);
                mContext.mSettingsData.discolourType = 4;
            }
        });

        // Last discolour row; its switch below records value 5 the same way without the pager
        // step.
        llColor5 = view.findViewById(R.id.llColor5);
        llColor5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbColor.setChecked(false);
                sbColor5.setChecked(true);
                sbColor = sbColor5;
                mSettingsData.setDiscolourType(5);
                mContext.mSettingsData.discolourType = 5;
                mContext.vp_main.setCurrentItem(0);

            }
        });
        sbColor5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbColor.setChecked(false);
                sbColor5.setChecked(true);
                sbColor = sbColor5;
                mSettingsData.setDiscolourType(5);
                mContext.mSettingsData.discolourType = 5;
            }
        });


        // sb and sbColor stay in fields after this returns, so each later tap unchecks whatever
        // the previous tap selected.
        return view;
    }

    /**
     * Forces discolour option 2: unchecks the current discolour switch, checks sbColor2, records
     * it and saves 2 through the fragment's store. Unlike the listeners, it does not assign the
     * activity's discolourType field or move the pager. Needs onCreateView to have run first,
     * since sbColor, sbColor2 and mSettingsData are null before then.
     */
    public void updateDiscolourType() {
        sbColor.setChecked(false);
        sbColor2.setChecked(true);
        sbColor = sbColor2;
        mSettingsData.setDiscolourType(2);
    }
}
