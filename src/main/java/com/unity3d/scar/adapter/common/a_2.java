/*
 * Error type whose getDomain is "GMA"; its two factories build an error from x2.c_2 data, pairing
 * a b_2 code with a message that embeds data.a and carrying data.a, data.b and that message as
 * data.
 */
package com.unity3d.scar.adapter.common;

public final class a_2 extends g_2 {
    @Override // g_2
    public final String getDomain() {
        return "GMA";
    }

    public a_2(Enum<?> code, String message, Object[] data) {
        super(code, message, data);
    }

    public static a_2 a(x2.c_2 data) {
        String message = "Cannot show ad that is not loaded for placement " + data.a;
        return new a_2(b_2.AD_NOT_LOADED_ERROR, message, new Object[]{data.a, data.b, message});
    }

    public static a_2 b(x2.c_2 data) {
        String message = "Missing queryInfoMetadata for ad " + data.a;
        return new a_2(b_2.QUERY_NOT_FOUND_ERROR, message, new Object[]{data.a, data.b, message});
    }
}
