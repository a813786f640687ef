/*
 * Creates views for layout inflation. AppCompat widgets come from overridable factory methods. Any
 * other view is made by loading the named class through the context's class loader and calling its
 * (Context, AttributeSet) constructor. Constructors are cached in a static map keyed by the bare
 * name, and createView passes constructorArgs as they are, so that array must already hold the
 * context and attributes before the call.
 */
package handler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Constructor;

public class ViewInflater {
    public static final Class[] constructorSignature = {Context.class, AttributeSet.class};
    public static final int[] onClickAttrs = {android.R.attr.onClick};
    public static final int[] accessibilityHeadingAttrs = {android.R.attr.accessibilityHeading};
    public static final int[] accessibilityPaneTitleAttrs = {android.R.attr.accessibilityPaneTitle};
    public static final int[] screenReaderFocusableAttrs = {android.R.attr.screenReaderFocusable};
    /**
     * These package prefixes can be tried in turn for tag names that are not fully qualified.
     */
    public static final String[] widgetPackagePrefixes = {"android.widget.", "android.view.", "android.webkit."};
    /**
     * Shared by all instances and keyed by the name without its prefix. Once a name has resolved,
     * later calls reuse that constructor whatever prefix they pass.
     */
    public static final SimpleArrayMap constructorCache = new SimpleArrayMap();
    public final Object[] constructorArgs = new Object[2];

    public AppCompatButton createButton(Context context, AttributeSet attrs) {
        return new AppCompatButton(context, attrs);
    }

    public AppCompatTextView createTextView(Context context, AttributeSet attrs) {
        return new AppCompatTextView(context, attrs);
    }

    public AppCompatSpinner createSpinner(Context context, AttributeSet attrs) {
        return new AppCompatSpinner(context, attrs);
    }

    public AppCompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
        return new AppCompatCheckBox(context, attrs);
    }

    public AppCompatEditText createEditText(Context context, AttributeSet attrs) {
        return new AppCompatEditText(context, attrs);
    }

    public final View createView(Context context, String name, String prefix) {
        SimpleArrayMap cache = constructorCache;
        Constructor<? extends View> constructor = (Constructor) cache.get(name);
        try {
            if (constructor == null) {
                // Example: prefix "android.widget." and name "Button" give
                // "android.widget.Button"; a null prefix means the name is already fully
                // qualified.
                String className = prefix != null ? prefix.concat(name) : name;
                ClassLoader classLoader = context.getClassLoader();
                // Loading with initialize=false skips static initialization. A class that is not a
                // View fails asSubclass, and that failure, like a missing class or constructor,
                // ends in the catch and returns null.
                constructor = Class.forName(className, false, classLoader).asSubclass(View.class).getConstructor(constructorSignature);
                cache.put(name, constructor);
            }
            // Runs on every call, for cached constructors too, so non-public constructors can
            // still be invoked.
            constructor.setAccessible(true);
            return (View) constructor.newInstance(this.constructorArgs);
        } catch (Exception e) {
            return null;
        }
    }
}
