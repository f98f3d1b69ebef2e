package com.zalrovan.netcall;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * JSON转实体类：按字段名（含父类字段）取JSON中同名的值，以字符串存入。
 */
public class JsonUtil {

	/**
	 * @return 实体类对象，JSON无法解析时返回null
	 */
	public static <T> T json2Object(String json, Class<T> cls) {
		try {
			JSONObject object = new JSONObject(json);
			T bean = cls.newInstance();
			for (Class<?> c = cls; c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (object.has(field.getName())) {
						field.setAccessible(true);
						field.set(bean, object.getString(field.getName()));
					}
				}
			}
			return bean;
		} catch (Exception e) {
			LogUtil.i("json2Object failed: " + e);
			return null;
		}
	}
}
