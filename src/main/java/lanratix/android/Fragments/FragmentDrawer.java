/*
 * Supplies the home screen drawer's content: a RecyclerView of four fixed titles built by an inner
 * adapter. setUp must be called with the fragment's id and the DrawerLayout before openclose or
 * any row click, because both use containerView and mDrawerLayout, which stay null until then. A
 * click reports the row's adapter position to the listener registered through setDrawerListener
 * and then closes the drawer.
 */
package lanratix.android.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import lanratix.android.R;

/**
 * The home screen's navigation drawer. Its view is the drawer itself (gravity start inside the
 * activity's DrawerLayout); a row click goes to the listener with the row position and closes
 * the drawer.
 */
public class FragmentDrawer extends Fragment {

    /**
     * Positions: 0 About Us, 1 Profile, 2 Contact Us, 3 Log out.
     */
    private static final ArrayList<String> titles = new ArrayList<>(Arrays.asList(
            "About Us", "Profile", "Contact Us", "Log out"));

    private RecyclerView recyclerView;
    private DrawerLayout mDrawerLayout;
    private View containerView;
    /**
     * May be null; a row click then only closes the drawer.
     */
    private FragmentDrawerListener drawerListener;

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    /**
     * An empty public constructor lets the framework re-create the fragment on its own.
     */
    public FragmentDrawer() {
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new NavigationDrawerAdapter());
        return layout;
    }

    /**
     * fragmentId is the id of the fragment tag, which its view carries inside the DrawerLayout.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Looked up through the activity, so setUp works only once the fragment is attached and
        // the activity's layout holds that id.
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
    }

    /**
     * Opens the drawer when it is closed and closes it when it is open.
     */
    public void openclose() {
        // The drawer is identified by this view, whose layout gravity tells DrawerLayout which
        // edge it uses.
        if (mDrawerLayout.isDrawerOpen(containerView)) {
            mDrawerLayout.closeDrawer(containerView);
        } else {
            mDrawerLayout.openDrawer(containerView);
        }
    }

    class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_drawer_row, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The row position indexes titles directly, e.g. position 3 shows "Log out".
            holder.title.setText(titles.get(position));
        }

        @Override
        public int getItemCount() {
            // Always four rows, the size of the fixed titles list.
            return titles.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView title;

            MyViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read at click time rather than captured when bound, so a recycled holder
                        // reports the row it shows now.
                        int position = getAdapterPosition();
                        // NO_POSITION comes back while the row is being removed or the layout is
                        // pending; such clicks are ignored.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (drawerListener != null) {
                            drawerListener.onDrawerItemSelected(view, position);
                        }
                        // Runs whether or not a listener is set, so every handled click closes the
                        // drawer.
                        mDrawerLayout.closeDrawer(containerView);
                    }
                });
            }
        }
    }
}
