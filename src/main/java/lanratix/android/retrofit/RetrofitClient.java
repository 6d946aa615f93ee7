package lanratix.android.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit for RetrofitAPIService. The backend address is a setting: the system property
 * "backend.url" (ending in "/"), by default the backend on this machine.
 */
public class RetrofitClient {
    public static final String BASE_URL_PROPERTY = "backend.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";

    private static Retrofit retrofit = null;
    private static String baseUrl = null;

    /**
     * Built on first use and built again when the setting has changed since.
     */
    public static synchronized Retrofit getClient() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (retrofit == null || !url.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }
}
