/*
 * Wraps a native function that takes a pointer and a long and returns a pointer; it can be called
 * from Java through invoke and implemented in Java through allocate.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXIMPORTCONTEXTEXTPROC {

	PFNGLXIMPORTCONTEXTEXTPROC() {
		// Should not be called directly
	}

	public interface Function {
		/**
		 * The returned segment becomes the native pointer result of the upcall.
		 */
		MemorySegment apply(MemorySegment dpy, long contextID);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(obvator_h.C_POINTER, obvator_h.C_POINTER, obvator_h.C_LONG);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLXIMPORTCONTEXTEXTPROC.Function.class, "apply", $DESC);

	public static MemorySegment allocate(PFNGLXIMPORTCONTEXTEXTPROC.Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static MemorySegment invoke(MemorySegment funcPtr, MemorySegment dpy, long contextID) {
		try {
			// The MemorySegment cast makes the call-site type match the pointer result of $DESC,
			// which invokeExact requires.
			return (MemorySegment) DOWN$MH.invokeExact(funcPtr, dpy, contextID);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
