package com.cylania.dxchart;

import java.io.IOException;
import java.io.InputStream;

/**
 * analogous to Supplier that throws IOException
 * supplies an InputStream.
 */ 
public interface IoSupplier {
    InputStream get() throws IOException;
}
