/*
 * Uses reflection over every nested class of the generated R to check that each id resolves back
 * to the name "package:type/name". It then loads one resource of each kind (string, color state
 * list, drawable, integer, raw JSON and theme attribute). It also reads three styleables from an
 * attribute set built by hand. The fixed count in the first test pins the number of ids, so adding
 * or removing a resource means updating it.
 */
package com.tg.uavdronearmycitysim2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every id in R names the app's resource of that type and name, and each kind loads. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyIdInRNamesItsResource() throws Exception {
        int checked = 0;
        for (Class<?> type : R.class.getClasses()) {
            // Styleable fields are int arrays and index constants rather than resource ids, and
            // getInt on an array field would throw IllegalArgumentException.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // Dots in style names become underscores in R field names, so this turns them
                // back; for example, Theme_IAPTheme looks up Theme.IAPTheme.
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                // getSimpleName() of each nested class, such as "string" or "drawable", is the
                // same as the resource type name in the full name.
                assertEquals(context.getPackageName() + ":" + type.getSimpleName() + "/" + name,
                        resources.getResourceName(id));
                checked++;
            }
        }
        // The total covers every type except styleable.
        assertEquals(143, checked);
    }

    @Test
    public void eachKindOfResourceLoads() throws Exception {
        assertEquals("Accept", resources.getString(R.string.accept));

        ColorStateList text = resources.getColorStateList(R.color.common_google_signin_btn_text_dark, null);
        // A minus sign marks a state that must be absent, so this set matches the list's disabled
        // item; the 0 is returned only if no item matches.
        assertEquals(resources.getColor(R.color.common_google_signin_btn_text_dark_disabled, null),
                text.getColorForState(new int[] {-android.R.attr.state_enabled}, 0));
        assertEquals(resources.getColor(R.color.common_google_signin_btn_text_dark_pressed, null),
                text.getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed}, 0));
        assertEquals(resources.getColor(R.color.common_google_signin_btn_text_dark_default, null),
                text.getDefaultColor());

        assertNotNull(resources.getDrawable(R.drawable.common_full_open_on_phone, null));
        assertTrue(resources.getInteger(R.integer.google_play_services_version) > 0);

        // Try-with-resources closes the stream even when the JSON does not parse.
        try (InputStream raw = resources.openRawResource(R.raw.gtm_analytics)) {
            JSONObject container = new JSONObject(new String(raw.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(container.has("resource"));
        }

        context.setTheme(R.style.Theme_IAPTheme);
        TypedValue translucent = new TypedValue();
        // With resolveRefs true, a reference is followed to its final value; for a boolean, data
        // is nonzero when the value is true.
        assertTrue(context.getTheme().resolveAttribute(android.R.attr.windowIsTranslucent, translucent, true));
        assertTrue(translucent.data != 0);
    }

    @Test
    public void styleablesReadTheirAttributesAtTheirIndexes() {
        // Values are given as strings and converted by the attribute's format, so enum names
        // become their ints: icon_only gives 2 and dark gives 0 below.
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adUnitId, "unit-1")
                .addAttribute(R.attr.adSize, "BANNER")
                .addAttribute(R.attr.buttonSize, "icon_only")
                .addAttribute(R.attr.colorScheme, "dark")
                .addAttribute(R.attr.imageAspectRatio, "1.5")
                .addAttribute(R.attr.circleCrop, "true")
                .build();

        // R.styleable.AdsAttrs is an array of attribute ids, and AdsAttrs_adUnitId is an index
        // into that array, not an id.
        TypedArray ads = context.obtainStyledAttributes(set, R.styleable.AdsAttrs);
        assertEquals("unit-1", ads.getString(R.styleable.AdsAttrs_adUnitId));
        assertEquals("BANNER", ads.getString(R.styleable.AdsAttrs_adSize));
        // adSizes was never added to the set, so no value is found at its index.
        assertFalse(ads.hasValue(R.styleable.AdsAttrs_adSizes));
        // Recycling returns the array to a pool, so it must not be read afterwards.
        ads.recycle();

        TypedArray button = context.obtainStyledAttributes(set, R.styleable.SignInButton);
        assertEquals(2, button.getInt(R.styleable.SignInButton_buttonSize, -1));
        assertEquals(0, button.getInt(R.styleable.SignInButton_colorScheme, -1));
        assertFalse(button.hasValue(R.styleable.SignInButton_scopeUris));
        button.recycle();

        TypedArray image = context.obtainStyledAttributes(set, R.styleable.LoadingImageView);
        // A delta of 0 works because 1.5 is exact in float.
        assertEquals(1.5f, image.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0f), 0f);
        assertTrue(image.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        assertFalse(image.hasValue(R.styleable.LoadingImageView_imageAspectRatioAdjust));
        image.recycle();
    }
}
