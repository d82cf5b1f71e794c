/*
 * Walks target/classes for generated binding classes and inflates each one in a themed
 * AppCompatActivity, collecting failures instead of stopping at the first. bindingClassNames keeps
 * databinding classes outside androidx and drops the listed clashes. everyBindingInflates loads
 * each class without initializing it, skips classes that are not ViewBinding, and calls the static
 * inflate method through reflection, trying three signatures in turn. Errors from inside inflate
 * are reported by their innermost cause, so one run lists every broken layout.
 */
package com.brasavia.pptAssistant;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Inflates every compiled ViewBinding class through its static inflate method, so a layout that
 * lacks a looked-up view, or holds it under another type, shows up by the binding's name.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    /**
     * lib_schoolmessage declares bindings for two layout names that pptAssistant gives another root;
     * the layouts follow pptAssistant, whose bindings the app uses, and nothing uses these two.
     */
    private static final List<String> UNUSED_CLASHES = Arrays.asList(
            "com.brasavia.lib_schoolmessage.databinding.ActivityMainBinding",
            "com.brasavia.lib_schoolmessage.databinding.FragmentInteractiveBinding");

    @Test
    public void everyBindingInflates() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup(), so it is in place when the activity creates its window,
        // and the inflater below inherits it.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // the app sets up BigImageView's loader at start (InitIntentService); do the same here
        BigImageViewer.initialize(GlideImageLoader.with(activity.getApplicationContext()));

        List<String> bindings = bindingClassNames();
        List<String> failures = new ArrayList<>();
        for (String name : bindings) {
            try {
                // Loading with initialize false defers static initialization to the invoke call,
                // where an initializer error arrives as a LinkageError and is recorded.
                Class<?> cls = Class.forName(name, false, getClass().getClassLoader());
                // A name can match the pattern without being a ViewBinding; such classes are
                // skipped but still counted in the total reported.
                if (!ViewBinding.class.isAssignableFrom(cls)) {
                    continue;
                }
                // Each binding gets its own new FrameLayout, so a layout inflated against a parent
                // never shares it with another binding.
                ViewBinding binding = inflate(cls, inflater, new FrameLayout(activity));
                assertTrue(name, binding.getRoot() != null);
            } catch (InvocationTargetException e) {
                // Reflection wraps whatever inflate throws. Walking to the last cause reports the
                // underlying error, such as the NullPointerException a generated binding throws
                // for a missing view, rather than the wrapper.
                Throwable cause = e.getCause();
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + cause);
            } catch (LinkageError e) {
                failures.add(name + ": " + e);
            }
        }
        // Checked after the loop, so a scan that finds no bindings fails instead of passing with
        // nothing tested.
        assertTrue("no binding classes found", !bindings.isEmpty());
        assertTrue(failures.size() + " of " + bindings.size() + " bindings throw:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    /**
     * Most bindings have inflate(LayoutInflater), while a binding for a merge-rooted layout has
     * only inflate(LayoutInflater, ViewGroup). The lookup tries the one-, two- and three-argument
     * forms in that order, passing attachToParent false to the last. If none exists, the
     * NoSuchMethodException reaches the test uncaught and fails it.
     */
    private static ViewBinding inflate(Class<?> cls, LayoutInflater inflater, ViewGroup parent) throws Exception {
        try {
            return (ViewBinding) cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException e) {
            try {
                return (ViewBinding) cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, parent);
            } catch (NoSuchMethodException e2) {
                Method m = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                return (ViewBinding) m.invoke(null, inflater, parent, false);
            }
        }
    }

    /** The project's binding classes, found in the compiled output directory. */
    private static List<String> bindingClassNames() throws Exception {
        // The path is relative to the working directory, so the test must run from the module root
        // that holds target/classes.
        Path classes = Paths.get(new File("target/classes").getAbsolutePath());
        try (Stream<Path> files = Files.walk(classes)) {
            // Separators become '/' before matching on every platform. The lookahead drops
            // anything under androidx/. The name must be letters and digits ending in Binding,
            // which excludes inner classes containing $. For example,
            // com/x/databinding/FooBinding.class becomes com.x.databinding.FooBinding. Sorting
            // keeps the failure list in a stable order.
            return files.map(p -> classes.relativize(p).toString().replace(File.separatorChar, '/'))
                    .filter(p -> p.matches("(?!androidx/).*/databinding/[A-Za-z0-9]+Binding\\.class"))
                    .map(p -> p.substring(0, p.length() - ".class".length()).replace('/', '.'))
                    .filter(name -> !UNUSED_CLASHES.contains(name))
                    .sorted()
                    .collect(Collectors.toList());
        }
    }
}
