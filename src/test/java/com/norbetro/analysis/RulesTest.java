package com.norbetro.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.norbetro.analysis.sdk.Channel;
import com.norbetro.analysis.util.AppContext;
import com.norbetro.analysis.util.JsonParser;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static String encoded(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    @Test
    public void jsonParserReadsOnlyTheServersForm() throws Exception {
        assertEquals(0, JsonParser.parseJson("0", 0, "0" + encoded("{\"code\":0}")).getInt("code"));
        assertNull(JsonParser.parseJson("0", 0, "1" + encoded("{\"code\":0}")));
        assertNull(JsonParser.parseJson("0", 0, "0" + encoded("not json")));
        assertNull(JsonParser.parseJson("0", 0, "0{not base64}"));
    }

    @Test
    public void everyChannelConstantIsKnownButNotItsFieldName() throws Exception {
        for (Field f : Channel.class.getFields()) {
            assertTrue(f.getName(), AppContext.isKnownChannel((String) f.get(null)));
        }
        assertFalse(AppContext.isKnownChannel("DANGLE"));
    }
}
