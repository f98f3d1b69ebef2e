/*
 * Reads values out of XML response strings, using DOM for the ret field lookup and XmlPullParser
 * for the record list and single-tag reads. Each method turns the string into UTF-8 bytes before
 * parsing. Each one catches every exception and returns an empty string, a null list or null
 * instead of throwing. Only the two single-value readers escape & first; the list parser takes the
 * input as it is.
 */
package com.valrotec.setting;

import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;

public final class XmlUtil {
    /**
     * 从根节点下的<ret>节点中取出指定子节点的文本，取不到时返回空串
     */
    public static String extractRetField(String xml, String key) {
        // 先将&转成&amp;
        xml = xml.replace("&", "&amp;");
        // Only direct children of the root are scanned. Each ret child is searched in order, and
        // the first direct child named key wins; for example, <r><ret><code>0</code></ret></r>
        // with key code returns 0.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder;
        try {
            builder = factory.newDocumentBuilder();
            ByteArrayInputStream inStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            Document document = builder.parse(inStream);
            Element root = document.getDocumentElement();
            NodeList nodeList = root.getChildNodes();
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                if (node.getNodeType() == Document.ELEMENT_NODE) {
                    Element firstNode = (Element) node;
                    if ("ret".equals(firstNode.getNodeName())) {
                        NodeList nodeList2 = firstNode.getChildNodes();
                        for (int j = 0; j < nodeList2.getLength(); j++) {
                            Node child = nodeList2.item(j);
                            if (key.equals(child.getNodeName())) {
                                // Takes the text of the matching element's first child node. An
                                // empty element has no first child; the exception that follows is
                                // caught below, and the method returns an empty string.
                                String value = child.getFirstChild().getNodeValue();
                                return value != null ? value : "";
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no ret element holds key, or when parsing threw.
        return "";
    }

    /**
     * 解析xml中的来电和拨号记录
     */
    public static List parseCallOrDialList(String xml, String key, int element, boolean isDialList) {
        XmlPullParser parser;
        ArrayList<String> list;
        try {
            ByteArrayInputStream inStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            parser = Xml.newPullParser();
            parser.setInput(inStream, "UTF-8");
            int event = parser.getEventType();
            // A new list is created for each call; on success, it holds one entry for each
            // matching tag with non-empty text.
            list = new ArrayList<String>();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        // Tag names are matched by substring, so the key item also matches tags
                        // such as items or item1.
                        if (parser.getName().contains(key)) {
                            String value = parser.nextText();
                            // Tags with empty or missing text are skipped, so the list can be
                            // shorter than the number of matching tags.
                            if (value != null && value.length() > 0) {
                                if (isDialList) {
                                    // 解析拨号记录时，截取所需要的字段
                                    Log.i("AnalysisXML", "dial = " + value);
                                    // Splits the record on @ and keeps field number element; when
                                    // there are exactly four fields, the fourth is added back
                                    // after an @. For example, a@b@c@d with element 1 gives b@d,
                                    // and a@b@c with element 1 gives b.
                                    String[] buf = value.split("@");
                                    String tmp = "";
                                    // If element is out of range, an empty string is still added,
                                    // so every non-empty record keeps its place in the list.
                                    if (buf.length > element) {
                                        tmp = buf[element];
                                        if (4 == buf.length) {
                                            tmp = tmp + "@" + buf[3];
                                        }
                                    }
                                    list.add(tmp);
                                } else {
                                    Log.i("AnalysisXML", "call = " + value);
                                    list.add(value);
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                // After nextText the parser sits on the end tag, so next() moves on to the
                // following event.
                event = parser.next();
            }
        } catch (Exception e) {
            // Any failure throws away the partial results and returns null, so callers must check
            // for null as well as for an empty list.
            list = null;
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 根据标签名获取第一个该标签中的内容
     */
    public static String extractElementText(String xml, String tag) {
        try {
            // 先将&转成&amp;
            xml = xml.replace("&", "&amp;");
            ByteArrayInputStream inStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inStream, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        // Returns the text of the first tag, at any depth and in document order,
                        // whose name equals tag exactly; for example, <a><b>x</b></a> with tag b
                        // gives x.
                        if (tag.equals(parser.getName())) {
                            return parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
        }
        // null is returned both when no such tag exists and when parsing throws.
        return null;
    }
}
