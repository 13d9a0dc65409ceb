// Stand-in for the IGAWorks SDK: what a failed ad reports.
package com.igaworks.displayad.common;

public enum DAErrorCode
{
	NO_NETWORK_CONNECTION
}
