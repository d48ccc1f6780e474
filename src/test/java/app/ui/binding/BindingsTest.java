/*
 * Checks every view binding class in app.ui.binding at once. It finds them by listing the .class
 * files beside SplashBinding and inflates each through its static inflate(LayoutInflater). It then
 * verifies that each public final field holds a view of the declared type that lies inside the
 * binding's root. A second test removes one view and checks that bind reports the missing view by
 * its resource name.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewbinding.ViewBinding;

import com.dalberex.weather.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * A MaterialComponents theme is wrapped around the application so that layouts using Material
     * widgets can inflate.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light_NoActionBar));

    @Test
    public void everyBindingInflatesItsLayoutAndFindsEachViewOfItsType() throws Exception {
        File dir = new File(SplashBinding.class.getResource("SplashBinding.class").toURI()).getParentFile();
        // Names containing $ are nested or synthetic classes, so only top-level binding classes
        // are counted.
        String[] names = dir.list((d, name) -> name.endsWith(".class") && !name.contains("$"));
        Arrays.sort(names);
        // The count is pinned, so adding or removing a binding class shows up here.
        assertEquals(33, names.length);
        for (String name : names) {
            Class<?> type = Class.forName("app.ui.binding." + name.replace(".class", ""));
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            ViewGroup root = (ViewGroup) binding.getRoot();
            // Inflating without a parent must return a root that is not attached anywhere.
            assertNull(name, root.getParent());
            for (Field field : type.getFields()) {
                // Static constants and non-final fields are skipped; only the final instance
                // fields hold bound views.
                if (Modifier.isStatic(field.getModifiers()) || !Modifier.isFinal(field.getModifiers())) continue;
                Object view = field.get(binding);
                String what = name + "." + field.getName();
                assertTrue(what, field.getType().isInstance(view));
                // The walk climbs parents until it reaches the root or runs out, and the root
                // field itself counts as inside; a view outside the tree ends at null and fails
                // assertSame.
                ViewParent up = view == root ? root : ((View) view).getParent();
                while (up != root && up != null) up = up.getParent();
                assertSame(what, root, up);
            }
        }
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        ViewGroup root = AnimationBinding.inflate(inflater).getRoot();
        root.removeView(root.findViewById(R.id.webView));
        // bind throws on the first required view it cannot find, naming it as package:id/name.
        NullPointerException e = assertThrows(NullPointerException.class, () -> AnimationBinding.bind(root));
        assertEquals("Missing required view with ID: com.dalberex.weather:id/webView", e.getMessage());
    }
}
