/*
 * Turns an XML string into objects of a given class using SAX. Each element whose name matches the
 * node name, ignoring case, starts a new instance. Text from its child elements goes by reflection
 * into the declared field of the same name, converted to that field's type. parseFlatArray
 * collects every finished instance, and parseFlatNode keeps the first.
 */
package com.company.common.utils;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLParser {
	/**
	 * Shared across calls, while each parse gets its own parser and handler.
	 */
	private static final SAXParserFactory sFactory = SAXParserFactory.newInstance();

	/**
	 * Returns null when the arguments are empty or no record was completed.
	 */
	public static <T> T parseFlatNode(String xmlDoc, String nodeName, Class<T> clazz) {
		List<T> list = parseFlatArray(xmlDoc, nodeName, clazz);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Parse errors are only printed, so records closed before the failure are still returned.
	 */
	public static <T> List<T> parseFlatArray(String xmlDoc, String nodeName, Class<T> clazz) {
		if (!TextUtils.isEmpty(xmlDoc) && !TextUtils.isEmpty(nodeName) && clazz != null) {
			ParserHandler<T> parseHandler = new ParserHandler<T>(nodeName, clazz);
			try {
				SAXParser parser = sFactory.newSAXParser();
				// getBytes encodes with the platform default charset.
				parser.parse(new ByteArrayInputStream(xmlDoc.getBytes()), parseHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return parseHandler.getArray();
		}
		return null;
	}

	private static class ParserHandler<T> extends DefaultHandler {
		private String mNodeName;

		private Class<T> mClazz;

		private List<T> mArray;

		/**
		 * Holds the record being filled; while it is null, field elements are ignored.
		 */
		private T mData;

		/**
		 * Cleared at every start tag, so it holds only the text after the most recent opening tag.
		 */
		private StringBuilder mValue;

		private Field[] mFieldList;

		private ParserHandler(String nodeName, Class<T> clazz) {
			mArray = new ArrayList<T>();
			mData = null;
			mValue = new StringBuilder();
			mNodeName = nodeName;
			mClazz = clazz;
			// Only fields declared on this class itself are matched, not inherited ones.
			mFieldList = clazz.getDeclaredFields();
		}

		public List<T> getArray() {
			return mArray;
		}

		// External entities are never loaded; they resolve to empty content.
		@Override
		public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
			return new InputSource(new StringReader(""));
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);

			if (qName.equalsIgnoreCase(mNodeName)) {
				try {
					// If instantiation fails, mData stays null and that record's children are
					// skipped.
					mData = mClazz.newInstance();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mValue.setLength(0);
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			super.endElement(uri, localName, qName);

			// The closing record tag stores the record and resets mData so later text cannot leak
			// into it.
			if (qName.equalsIgnoreCase(mNodeName) && mData != null) {
				mArray.add(mData);
				mData = null;
			} else if (mData != null) {
				for (Field field : mFieldList) {
					// The first field matching case-insensitively wins, so an element named Age
					// fills a field named age.
					if (field.getName().equalsIgnoreCase(qName)) {
						String value = mValue.toString();
						value = value.length() > 0 ? value : "";
						setFieldValue(field, mData, value);
						break;
					}
				}
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			super.characters(ch, start, length);
			mValue.append(ch, start, length);
		}

		/**
		 * Conversion failures are printed and leave the field at its prior value. For example,
		 * empty text for an int field throws NumberFormatException. Field types outside the listed
		 * ones are left untouched.
		 */
		private void setFieldValue(Field field, Object data, String value) {
			field.setAccessible(true);
			try {
				Class<?> cls = field.getType();
				// Only String fields keep surrounding whitespace.
				if (!cls.equals(String.class)) {
					value = value.trim();
				}

				if (cls.equals(int.class)) {
					field.setInt(data, Integer.valueOf(value).intValue());
				} else if (cls.equals(short.class)) {
					field.setShort(data, Short.valueOf(value).shortValue());
				} else if (cls.equals(long.class)) {
					field.setLong(data, Long.valueOf(value).longValue());
				} else if (cls.equals(float.class)) {
					field.setFloat(data, Float.valueOf(value).floatValue());
				} else if (cls.equals(double.class)) {
					field.setDouble(data, Double.valueOf(value).doubleValue());
				} else if (cls.equals(char.class)) {
					field.setChar(data, value.length() > 0 ? value.charAt(0) : (char) 0);
				} else if (cls.equals(byte.class)) {
					field.setByte(data, Byte.valueOf(value).byteValue());
				} else if (cls.equals(boolean.class)) {
					// Boolean.valueOf gives true only for "true" in any case, and false for any
					// other text.
					field.setBoolean(data, Boolean.valueOf(value).booleanValue());
				} else if (cls.equals(String.class)) {
					field.set(data, value);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
