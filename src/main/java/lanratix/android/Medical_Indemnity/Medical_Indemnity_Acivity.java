package lanratix.android.Medical_Indemnity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import lanratix.android.Adapter.Medic_Grid_Adapter;
import lanratix.android.R;
import lanratix.android.util.SpaceItemDecaration;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Medicolegal menu: Insurance, Legal Advice and SOS tiles. Insurance and Legal Advice are fragments
 * shown in medic_container over the grid (showFragment); SOS is its own activity.
 */
public class Medical_Indemnity_Acivity extends AppCompatActivity {

    RecyclerView medic_grid;
    /**
     * Tile order matters: Medic_Grid_Adapter opens Insurance for 0, Legal Advice for 1, SOS for 2.
     */
    ArrayList title = new ArrayList<>(Arrays.asList("Insurance", "Legal Advice", "SOS"));
    ArrayList images = new ArrayList<>(Arrays.asList(R.drawable.mada, R.drawable.mada, R.drawable.mada));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_indemnity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        medic_grid = (RecyclerView) findViewById(R.id.medic_grid);
        medic_grid.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        int largePadding = getResources().getDimensionPixelSize(R.dimen.grid_space);
        medic_grid.addItemDecoration(new SpaceItemDecaration(largePadding));
        medic_grid.setAdapter(new Medic_Grid_Adapter(this, title, images));

        // The grid hides while a fragment is shown and comes back when Back pops the last one.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    medic_grid.setVisibility(View.VISIBLE);
                } else {
                    medic_grid.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows fragment in medic_container, on the back stack so Back returns to the tiles.
     */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.medic_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // With a fragment shown, super pops it and the tiles come back; otherwise the screen
        // closes.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }
}
