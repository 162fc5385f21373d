/*
 * Connects Java and native code for a void C function type of two C_INT values and a C_POINTER.
 * allocate turns a Function into a callable native pointer, and invoke calls native code at an
 * address. Both use the one descriptor, $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETUNIFORMFVPROC {

	PFNGLGETUNIFORMFVPROC() {}

	public interface Function {
		void apply(int program, int location, java.lang.foreign.MemorySegment params);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
		obvator_h.C_INT,
		obvator_h.C_INT,
		obvator_h.C_POINTER
	);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static void invoke(MemorySegment funcPtr,int program, int location, java.lang.foreign.MemorySegment params) {
		try {
			// invokeExact needs argument types that exactly match the handle type: a
			// MemorySegment, two ints and a MemorySegment. Changing a parameter type of this
			// method would break the call at run time.
			DOWN$MH.invokeExact(funcPtr, program, location, params);
		} catch (Throwable ex$) {
		   throw new AssertionError("should not reach here", ex$);
		}
	}

}
