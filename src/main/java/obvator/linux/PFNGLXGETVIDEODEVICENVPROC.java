/*
 * Lets Java code call, or be called as, a native function that takes a pointer, two ints and a
 * pointer and returns an int. invoke goes out through the downcall handle, and allocate comes back
 * in through an upcall stub bound to a Function.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXGETVIDEODEVICENVPROC {

	PFNGLXGETVIDEODEVICENVPROC() {
		// Should not be called directly
	}

	public interface Function {
		/**
		 * Parameter order and types must match the argument layouts of $DESC, or creating the
		 * upcall stub fails.
		 */
		int apply(MemorySegment dpy, int screen, int numVideoDevices, MemorySegment pVideoDevice);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(obvator_h.C_INT, obvator_h.C_POINTER, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLXGETVIDEODEVICENVPROC.Function.class, "apply", $DESC);

	public static MemorySegment allocate(PFNGLXGETVIDEODEVICENVPROC.Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static int invoke(MemorySegment funcPtr, MemorySegment dpy, int screen, int numVideoDevices, MemorySegment pVideoDevice) {
		try {
			// The (int) cast fixes the call-site type that invokeExact checks against the handle.
			return (int) DOWN$MH.invokeExact(funcPtr, dpy, screen, numVideoDevices, pVideoDevice);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
