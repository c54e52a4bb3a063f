/*
 * j_2 passes its two Ints to h and adds f_2.
 */
package m5

class j_2(first: Int, second: Int) : h(first, second), f_2
