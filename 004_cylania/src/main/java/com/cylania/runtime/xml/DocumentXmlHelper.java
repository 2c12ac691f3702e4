/*
 * Wraps a DOM element as a source of named fields, where each direct child element is a field
 * looked up through a map built once in the constructor. The text getters read a child's direct
 * text nodes and parse them, and fall back to a default when the child is absent. getChild and
 * getChildren wrap nested elements in new helpers, so a tree is walked one level at a time. Raw
 * content comes from a supplied string, then from supplied bytes, and only otherwise from
 * serializing the element.
 */
package com.cylania.runtime.xml;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.runtime.beans.AbstractSourceHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DocumentXmlHelper extends AbstractSourceHelper {
  public static final String YYYY_MM_DD_HH_MM_SS_Z = "yyyy-MM-dd HH:mm:ss z";
  private final String raw;
  private final byte[] bytes;
  /**
   * Direct child elements of root, keyed by tag name; built once, so later DOM changes are not
   * seen here.
   */
  private final Map<String, Element> elementCache;
  private final Element root;

  /**
   * Map each field name in an XML doc to the element.
   * @return Mapping of field names to elements.
   */
  public static Map<String, Element> createElementCache(Element e)  {
    // Only direct children are scanned, and non-element nodes are skipped. When two children share
    // a tag name, the later one replaces the earlier, so <a>1</a><a>2</a> keeps the second.
    NodeList list = e.getChildNodes();
    Map<String, Element> me = new HashMap<>(list.getLength());
    for (int i=0; i<list.getLength(); i++) {
      Node n = list.item(i);
      if (Node.ELEMENT_NODE == n.getNodeType()) {
        Element c = (Element) n;
        String nodeName = c.getTagName();
        me.put(nodeName, c);
      }
    }
    return me;
  }

  private final DateFormat dateTimeFormatWithTimeZoneName =
      new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS_Z, Locale.US);

  public DocumentXmlHelper(Element root) {
    this(root, null, null);
  }

  public DocumentXmlHelper(Element root, String raw) {
    this(root, raw, null);
  }

  public DocumentXmlHelper(Element root, byte[] bytesOrNull) {
    this(root, null, bytesOrNull);
  }

  /**
   * Root must be non-null, while raw and bytes may both be null. The field map is built here, from
   * the DOM as it stands at construction.
   */
  public DocumentXmlHelper(Element root, String raw, byte[] bytes) {
    if (null == root) {
      throw new IllegalArgumentException("Root element is null");
    }
    this.root = root;
    this.bytes = bytes;
    this.raw = raw;
    this.elementCache = createElementCache(root);
  }

  @Override public boolean hasField(String name) {
    return elementCache.containsKey(name);
  }

  /**
   * Uses the shared pattern from YYYY_MM_DD_HH_MM_SS_Z with Locale.US; a ParseException is
   * rethrown as a RuntimeException with the parse error as cause.
   */
  @Override public Date parseDateTime(String value) {
    try {
      return dateTimeFormatWithTimeZoneName.parse(value);
    } catch (ParseException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public String getRawContent() {
    // A supplied string wins over bytes, and bytes are decoded with the platform default charset;
    // only when neither was given is root serialized by XmlUtil.
    if (null == raw && null == bytes) {
      return XmlUtil.toString(root);
    } else if (null == raw) {
      return new String(bytes);
    } else {
      return raw;
    }
  }

  public Element getElement(String name) {
    return elementCache.get(name);
  }

  /**
   * Collect text from each direct child text node.
   */
  @Override
  public String get(String name) {
    Element e = getElement(name);
    if (null == e) {
      return null;
    }
    // Null means the field is absent or has no child nodes at all. Only TEXT_NODE children are
    // joined, so CDATA sections and text inside nested elements are left out. An element holding
    // only child elements yields an empty string, and <a> 1.5 </a> yields 1.5 after the trim.
    NodeList list = e.getChildNodes();
    if (0 == list.getLength()) {
      return null;
    }
    StringBuilder builder = new StringBuilder();
    for (int i=0; i<list.getLength(); i++) {
      Node n = list.item(i);
      if (Node.TEXT_NODE == n.getNodeType()) {
        builder.append(n.getNodeValue());
      }
    }
    return builder.toString().trim();
  }

  @Override
  public float getFloat(String name, float defaultValue) {
    String value = get(name);
    if (null == value) {
      return defaultValue;
    }
    // An absent field gives the default, but a present field with no text gives an empty string,
    // which parseFloat rejects with NumberFormatException; getDouble behaves the same.
    return Float.parseFloat(value);
  }

  @Override
  public double getDouble(String name, double defaultValue) {
    String value = get(name);
    if (null == value) {
      return defaultValue;
    }
    return Double.parseDouble(value);
  }

  @Override
  public boolean getBoolean(String name) {
    String value = get(name);
    if (null == value) {
      return false;
    }
    // An absent field gives false; otherwise the result is true only for the text true in any
    // letter case.
    return Boolean.parseBoolean(value);
  }

  @Override
  public int getInt(String name) {
    String value = get(name);
    if (null == value) {
      return 0;
    }
    // An absent field gives 0; text that is not an in-range decimal integer throws
    // NumberFormatException, as in getLong.
    return Integer.parseInt(value);
  }

  @Override
  public long getLong(String name) {
    String value = get(name);
    if (null == value) {
      return 0;
    }
    return Long.parseLong(value);
  }

  /**
   * The child helper gets no raw string or bytes, so its raw content is the child element
   * serialized.
   */
  @Override public SourceHelper getChild(String name) {
    Element e = getElement(name);
    if (null == e) {
      return null;
    }
    return new DocumentXmlHelper(e);
  }

  /**
   * Matches the tag name exactly against root's direct children. When rawIsValue is set, each
   * wrapped child carries its text content as raw, so its getRawContent returns that text rather
   * than markup.
   */
  @Override public Iterable<SourceHelper> getChildren(String name, boolean rawIsValue) {
    NodeList list = root.getChildNodes();
    return new Children(list, name, rawIsValue);
  }

  /**
   * Iterate over child nodes with the given tag name.
   */
  public static class Children implements Iterable<SourceHelper> {
    private final NodeList list;
    private final String tagName;
    private final boolean extractRawContent;

    public Children(NodeList nodeList, String tagName, boolean extractRawContent) {
      this.list = nodeList;
      this.tagName = tagName;
      this.extractRawContent = extractRawContent;
    }

    /**
     * hasNext searches forward from index and stores the match in next, and next only returns that
     * stored helper. Each hasNext call moves past one match, so call it once before each next;
     * next without a successful hasNext throws IndexOutOfBoundsException.
     */
    @Override public Iterator<SourceHelper> iterator() {
      return new Iterator<SourceHelper>() {
        private int index = 0;
        private SourceHelper next;
        @Override public void remove() {
          throw new UnsupportedOperationException();
        }

        @Override public SourceHelper next() {
          if (null == next) {  // reached end
            throw new IndexOutOfBoundsException();
          }
          return next;
        }

        @Override public boolean hasNext() {
          next = null;
          while (index < list.getLength()) {
            Node n = list.item(index++);
            if (Node.ELEMENT_NODE == n.getNodeType()) {
              Element e = (Element) n;
              if (tagName.equals(e.getTagName())) {
                if (extractRawContent) {
                  next = new DocumentXmlHelper(e, e.getTextContent());
                } else {
                  next = new DocumentXmlHelper(e);
                }
                return true;
              }
            }
          }
          return false;
        }
      };
    }
  }

  public Element getRoot() {
    return root;
  }

  @Override
  public Iterable<String> getFieldNames() {
    return elementCache.keySet();
  }

  @Override
  public SourceArrayHelper getArray(String field) {
    throw new UnsupportedOperationException();
  }

  public String getStringAttribute(String attributeName) {
    return this.root.getAttribute(attributeName);
  }
}
