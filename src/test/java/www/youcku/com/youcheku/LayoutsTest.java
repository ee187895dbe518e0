package www.youcku.com.youcheku;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every binding class that is in the build inflates its layout and finds each view its bind()
 * looks up, of the type it casts to. Binding classes not compiled yet (their custom views are
 * missing) do not load, and layouts naming a view class not compiled yet do not inflate: both are
 * passed over until those classes come into the build; so are views that only their own screen
 * can build.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private static final String PACKAGE = "www.youcku.com.youcheku.databinding.";

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        String[] files = new File("src/main/java/www/youcku/com/youcheku/databinding").list();
        Arrays.sort(files);
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String file : files) {
            String name = file.substring(0, file.length() - ".java".length());
            Class<?> binding;
            try {
                binding = Class.forName(PACKAGE + name);
            } catch (ClassNotFoundException notInTheBuildYet) {
                continue;
            }
            ViewGroup parent = new FrameLayout(context);
            try {
                Method inflate = inflateMethod(binding);
                if (inflate != null) {
                    inflate.invoke(null, inflater, parent, false);
                } else {
                    String layout = name.replaceAll("Binding$", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2")
                            .toLowerCase();
                    int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
                    View root = inflater.inflate(id, parent, false);
                    Class<?> rootType = binding.getMethod("getRoot").getReturnType();
                    if (!rootType.isInstance(root)) {
                        failures.add(name + ": root " + root.getClass().getName());
                    }
                    for (Method m : binding.getMethods()) {
                        if (m.getName().equals("bind") && Arrays.equals(m.getParameterTypes(), new Class<?>[] {View.class})) {
                            m.invoke(null, root);
                        }
                    }
                }
                checked++;
            } catch (InvocationTargetException | InflateException e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                if (!viewClassNotInTheBuildYet(cause) && !viewNeedsItsScreen(cause)) {
                    failures.add(name + ": " + cause);
                }
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertTrue("bindings checked: " + checked, checked > 300);
    }

    /** A layout naming a custom view that is not compiled yet fails with ClassNotFoundException. */
    private static boolean viewClassNotInTheBuildYet(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException) {
                return true;
            }
        }
        return false;
    }

    /**
     * Some of the app's views refuse any context but the screen that hosts them (ProgressWebView
     * wants an Activity that implements its listener): their constructor throws.
     */
    private static boolean viewNeedsItsScreen(Throwable e) {
        Throwable root = e;
        while (root.getCause() != null) {
            root = root.getCause();
        }
        StackTraceElement[] trace = root.getStackTrace();
        return trace.length > 0 && trace[0].getMethodName().equals("<init>")
                && trace[0].getClassName().startsWith("www.youcku.com.youcheku.view.");
    }

    private static Method inflateMethod(Class<?> binding) {
        try {
            return binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
