// Stand-in for the dxChart library: the host specification registered for all charts.
package com.devexperts.dxchartpro.swing;

public final class HostSpecificationReference {
    private static volatile HostSpecification specification;

    private HostSpecificationReference() {}

    public static void setSpecification(HostSpecification hostSpecification) {
        specification = hostSpecification;
    }

    /** Null until the host registers one. */
    public static HostSpecification getSpecification() {
        return specification;
    }
}
