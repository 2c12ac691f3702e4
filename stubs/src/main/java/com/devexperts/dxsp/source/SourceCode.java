// Stand-in for the dxScript tooling of the dxChart library: the source of a scripted indicator.
package com.devexperts.dxsp.source;

public interface SourceCode {
    String getSimpleName();
}
