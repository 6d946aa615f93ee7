package lanratix.android.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import lanratix.android.R;
import lanratix.android.modelClasses.Registration.RegisterResponce;
import lanratix.android.modelClasses.Registration.Userdata;

/**
 * Shared helpers: progress dialogs, image loading and saving the logged-in user.
 */
public class Constant {

    /**
     * Creates the "Please wait..." dialog. It is not shown here; callers show and dismiss it.
     */
    public static ProgressDialog progresdialog(ProgressDialog progressDialog, Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * Same dialog for the splash screen, used while the saved login is checked again.
     */
    public static ProgressDialog progresdialogSplash(ProgressDialog progressDialog, Context context) {
        progressDialog = progresdialog(progressDialog, context);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * Loads a picture into the view; an empty url (Picasso refuses an empty path) or a failed
     * load shows noimage. An empty url also cancels the view's earlier load, which a reused list
     * row may still have running.
     */
    public static void Loadimage(String url, Context context, ImageView imageView) {
        if (Validations.isEmptyString(url)) {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.noimage);
            return;
        }
        Picasso.with(context)
                .load(url)
                .placeholder(R.drawable.noimage)
                .error(R.drawable.noimage)
                .into(imageView);
    }

    /**
     * Product and event pictures: same fallback as Loadimage.
     */
    public static void Loadimageproduct(String url, Context context, ImageView imageView) {
        Loadimage(url, context, imageView);
    }

    /**
     * Stores the login's userdata under the keys the screens read. Returns true once saved.
     */
    public static boolean saveUserdetails(RegisterResponce response, SharedPref spf, boolean save) {
        if (!save) {
            return false;
        }
        Userdata userdata = response.getResponse().getData().getUserdata();
        if (userdata == null) {
            return false;
        }
        spf.putString("user_id", userdata.getId());
        spf.putString("username", userdata.getUsername());
        spf.putString("email", userdata.getEmail());
        spf.putString("usertype", userdata.getUserType());
        spf.putString("departmentid", userdata.getDepartmentId());
        spf.putString("photo_user", userdata.getPhoto());
        return true;
    }
}
