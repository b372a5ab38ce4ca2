package com.norbetro.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norbetro.analysis.sdk.Channel;
import com.norbetro.analysis.util.AppContext;
import com.norbetro.analysis.util.ByteEncoder;
import com.norbetro.analysis.util.JsonParser;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void jsonParserReadsOnlyTheServersForm() throws Exception {
        assertEquals(0, JsonParser.parseJson("0", 0, "0" + ByteEncoder.encode("{\"code\":0}".getBytes())).getInt("code"));
        assertNull(JsonParser.parseJson("0", 0, "1" + ByteEncoder.encode("{\"code\":0}".getBytes())));
        assertNull(JsonParser.parseJson("0", 0, "0" + ByteEncoder.encode("not json".getBytes())));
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
