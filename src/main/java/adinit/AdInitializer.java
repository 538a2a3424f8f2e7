package adinit;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad setup for one application: the app-open unit, whether app-open ads run, the build variant
 * and the test devices.
 */
public class AdInitializer {
    public final Application application;
    public Boolean variantDev = false;
    public String appOpenResume = "";
    public boolean appOpenEnabled = false;
    public List<String> testDeviceIds = new ArrayList<>();

    public AdInitializer(Application application) {
        this.application = application;
    }

    /** environment "develop" marks a development build. */
    public AdInitializer(Application application, int mediationProvider, String environment) {
        this(application);
        this.variantDev = "develop".equals(environment);
    }
}
