/* An ordered list of child descriptors, reached by position. */
package net.cybenix.simplegrille.api;

public interface SimpleDescripteurFilsList {

    int getSimpleDescripteurFilsCount();

    SimpleDescripteurFils getSimpleDescripteurFils(int i);

}
