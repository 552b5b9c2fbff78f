package com.minerel.roes.script;

import android.util.Log;

import com.minerel.roes.script.ScriptPlugin.jsonUtil;

import org.json.JSONObject;

/**
 * VB-like helpers of the script: conversions, string functions, JSON reads and the trace log.
 */
public class CScriptThreadOtherFucntion
{
	/**
	 * Lookups of GetJsonStr and GetJsonInt go through this one shared jsonUtil.
	 */
	public jsonUtil Cjson = new jsonUtil();

	public int CLNG(String v) {
		return CLng(v);
	}

	/**
	 * Rounds to the nearest whole number; text that is not a number gives 0.
	 */
	public int CLng(String v) {
		// Math.round rounds halves up: "2.5" gives 3 and "-2.5" gives -2. A result beyond the int
		// range wraps in the cast.
		return (int) Math.round(CDbl(v));
	}

	/**
	 * Null, blank or non-numeric text gives 0. Spaces around the number are ignored.
	 */
	public double CDbl(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return 0;
		}
	}

	public String CStr(int v) {
		return Integer.toString(v);
	}

	public String CSTR(int v) {
		return CStr(v);
	}

	/**
	 * Unlike CLng, text with a fraction gives 0: "2.5" gives 0, not 3.
	 */
	public int TryParseInt(String v) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return 0;
		}
	}

	public int Len(String str) {
		return str.length();
	}

	public String Left(String str, int i) {
		// A count past the end returns the whole string. A negative count throws.
		return str.substring(0, Math.min(i, str.length()));
	}

	/**
	 * 1-based position of find in str from start, 0 when absent.
	 */
	public int InStr(int start, String str, String find) {
		// start counts from 1, so InStr(1, "abc", "c") is 3. A start of 0 or below searches from
		// the beginning.
		return str.indexOf(find, start - 1) + 1;
	}

	public String GetJsonStr(JSONObject jObject, String KName) {
		return Cjson.GetJsonStr(jObject, KName);
	}

	public int GetJsonInt(JSONObject jObject, String KName) {
		return Cjson.GetJsonInt(jObject, KName);
	}

	public boolean TracePrint(String str) {
		// valueOf logs a null as "null" instead of throwing. The result is always true.
		Log.d("TracePrint", String.valueOf(str));
		return true;
	}
}
