/*
 * Links Java and native code for a C function type that takes two C_INT values and returns a
 * C_INT, with no pointer arguments. allocate turns a Function into a native pointer. invoke calls
 * a native pointer and passes back its int result.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETUNIFORMBUFFERSIZEEXTPROC {

	PFNGLGETUNIFORMBUFFERSIZEEXTPROC() {}

	public interface Function {
		int apply(int program, int location);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
		obvator_h.C_INT,
		obvator_h.C_INT,
		obvator_h.C_INT
	);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * Because the arguments are plain ints, nothing here depends on memory lifetime. Only the
	 * arena behind funcPtr, if it has one, must still be open.
	 */
	public static int invoke(MemorySegment funcPtr,int program, int location) {
		try {
			return (int) DOWN$MH.invokeExact(funcPtr, program, location);
		} catch (Throwable ex$) {
		   throw new AssertionError("should not reach here", ex$);
		}
	}

}
