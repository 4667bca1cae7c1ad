/*
 * Stand-in for the channel's game SDK (not rebuilt): one product of a product query, which the
 * stand-in never makes and the platform never reads.
 */
package com.yzx.platfrom.verify;

public class NTProductQueryResult {
}
