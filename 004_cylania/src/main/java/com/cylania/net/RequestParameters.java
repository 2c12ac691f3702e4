/*
 * Accumulates query or form pairs, request headers and optional basic credentials for one request.
 * Builder-style methods change this object and return it for chaining. Pairs keep insertion order
 * and allow duplicates, so one key may carry several values. Pagination uses two reserved keys
 * that are added together and stripped together.
 */
package com.cylania.net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The set of parameters, headers and credentials sent with a particular request.
 */
public class RequestParameters {

  public static final String PAGE_OFFSET = "page-offset";
  public static final String PER_PAGE = "per-page";
  public static final Set<String> PAGINATION_PARAMS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(PAGE_OFFSET, PER_PAGE)));

  /**
   * Mutable and returned directly by getPairs, so a caller that edits the returned list edits this
   * object.
   */
  private final List<Pair> pairs;
  private final List<Pair> headers = new ArrayList<Pair>();
  private BasicCredentials basicCredentials;

  public RequestParameters() {
    this(new ArrayList<>());
  }

  public RequestParameters(Map<String, String> data) {
    // Sized to the map; entries follow the map's iteration order, so a HashMap gives no fixed
    // order.
    this(new ArrayList<>(data.size()));
    for (Map.Entry<String, String> entry : data.entrySet()) {
      add(entry.getKey(), entry.getValue());
    }
  }

  public RequestParameters(List<Pair> pairs) {
    // Copies the list, so later changes to the caller's list do not reach this object; a null list
    // throws NullPointerException.
    this.pairs = new ArrayList<Pair>(pairs);
  }

  public List<Pair> getPairs() {
    return pairs;
  }

  public RequestParameters addHeader(String name, String value) {
    if (null == name) {
      throw new IllegalArgumentException("Header name is null");
    }

    if (null == value) {
      throw new IllegalArgumentException("Null value not allowed for header '" + name + "'");
    }

    headers.add(new Pair(name, value));
    return this;
  }

  public RequestParameters add(String key, String value) {
    // No duplicate check: adding "a" twice yields two pairs. A null key fails in Pair's
    // constructor, while a null value is kept.
    pairs.add(new Pair(key, value));

    return this;
  }

  public RequestParameters add(String key, int value) {
    return add(key, Integer.toString(value));
  }

  public RequestParameters add(String key, boolean value) {
    return add(key, Boolean.toString(value));
  }

  /**
   * Adds one pair per value, all under the same key.
   */
  public RequestParameters addAll(String key, Iterable<String> values) {
    for (String value : values) {
      add(key, value);
    }

    return this;
  }

  public RequestParameters addUnlessNull(String key, String value) {
    if (null != value) {
      add(key, value);
    }

    return this;
  }

  public boolean hasBasicCredentials() {
    return getBasicCredentials() != null;
  }

  public RequestParameters setBasicCredentials(String username, String password) {
    return setBasicCredentials(new BasicCredentials(username, password));
  }

  public RequestParameters setBasicCredentials(BasicCredentials basicCredentials) {
    this.basicCredentials = basicCredentials;
    return this;
  }

  public BasicCredentials getBasicCredentials() {
    return basicCredentials;
  }

  /**
   * Matches by exact, case-sensitive name; a null key matches nothing because names are never
   * null. The iterator's remove allows deleting while looping.
   */
  public RequestParameters removeAll(String key) {
    Iterator<Pair> iter = pairs.iterator();
    while (iter.hasNext()) {
      Pair pair = iter.next();
      if (pair.getName().equals(key)) {
        iter.remove();
      }
    }

    return this;
  }

  public RequestParameters removePaginationParams() {
    Iterator<Pair> iter = pairs.iterator();
    while (iter.hasNext()) {
      Pair pair = iter.next();
      if (PAGINATION_PARAMS.contains(pair.getName())) {
        iter.remove();
      }
    }

    return this;
  }

  /**
   * Appends without removing old values, so calling this twice leaves two page-offset pairs; to
   * replace them, call removePaginationParams first. For example, (2, 50) adds page-offset=2 and
   * per-page=50.
   */
  public RequestParameters setPaginationParams(int pageOffset, int perPage) {
    return add(PAGE_OFFSET, pageOffset)
        .add(PER_PAGE, perPage);
  }

  public List<Pair> getHeaders() {
    return headers;
  }

  @Override
  public String toString() {
    return "RequestParameters{" +
        "pairs=" + pairs +
        ", headers=" + headers +
        ", basicCredentials=" + basicCredentials +
        '}';
  }

  public static class Pair {
    public final String name;
    public final String value;

    public Pair(String name, String value) {
      // The name must be non-null, which keeps removeAll and removePaginationParams from meeting
      // null names; the value may be null.
      this.name = Objects.requireNonNull(name);
      this.value = value;
    }

    @Override
    public String toString() {
      return String.format("<%s: %s>", name, value);
    }

    public String getName() {
      return name;
    }

    public String getValue() {
      return value;
    }
  }
}
