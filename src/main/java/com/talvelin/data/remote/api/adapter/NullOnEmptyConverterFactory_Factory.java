/*
 * Supplies NullOnEmptyConverterFactory objects through Dagger's Factory interface. The create
 * method returns one shared provider, built when InstanceHolder is first used. The get and
 * newInstance methods construct a new converter factory on every call, so nothing here caches the
 * product.
 */
package com.talvelin.data.remote.api.adapter;

import dagger.internal.Factory;

public final class NullOnEmptyConverterFactory_Factory implements Factory<NullOnEmptyConverterFactory> {

  public static NullOnEmptyConverterFactory_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NullOnEmptyConverterFactory newInstance() {
    return new NullOnEmptyConverterFactory();
  }

  @Override
  public NullOnEmptyConverterFactory get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    private static final NullOnEmptyConverterFactory_Factory INSTANCE =
        new NullOnEmptyConverterFactory_Factory();

    private InstanceHolder() {}

    public static NullOnEmptyConverterFactory_Factory getInstance() {
      return INSTANCE;
    }
  }
}
