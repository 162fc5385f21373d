/*
 * Wraps a native int-returning function that takes one pointer, so Java can call such a function
 * pointer through invoke or hand native code a Function through allocate.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXGETVIDEOSYNCSGIPROC {

	PFNGLXGETVIDEOSYNCSGIPROC() {
		// Should not be called directly
	}

	public interface Function {
		int apply(MemorySegment count);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(obvator_h.C_INT, obvator_h.C_POINTER);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLXGETVIDEOSYNCSGIPROC.Function.class, "apply", $DESC);

	public static MemorySegment allocate(PFNGLXGETVIDEOSYNCSGIPROC.Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static int invoke(MemorySegment funcPtr, MemorySegment count) {
		try {
			// Without the (int) cast the call site would not match the handle's type and
			// invokeExact would throw; any such throwable is rethrown as an AssertionError
			// carrying it as cause.
			return (int) DOWN$MH.invokeExact(funcPtr, count);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
