/*
 * Connects Java to a native function that takes a pointer, three ints and a pointer and returns an
 * int. The descriptor $DESC drives both the upcall handle behind allocate and the downcall handle
 * behind invoke, so both use one argument order.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXHYPERPIPEATTRIBSGIXPROC {

	PFNGLXHYPERPIPEATTRIBSGIXPROC() {
		// Should not be called directly
	}

	public interface Function {
		int apply(MemorySegment dpy, int timeSlice, int attrib, int size, MemorySegment attribList);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(obvator_h.C_INT, obvator_h.C_POINTER, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLXHYPERPIPEATTRIBSGIXPROC.Function.class, "apply", $DESC);

	/**
	 * fi becomes the receiver of apply via bindTo, and the returned pointer stays valid until
	 * arena is closed. Each call makes a new stub.
	 */
	public static MemorySegment allocate(PFNGLXHYPERPIPEATTRIBSGIXPROC.Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static int invoke(MemorySegment funcPtr, MemorySegment dpy, int timeSlice, int attrib, int size, MemorySegment attribList) {
		try {
			return (int) DOWN$MH.invokeExact(funcPtr, dpy, timeSlice, attrib, size, attribList);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
