package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a native function pointer that takes one C int and returns nothing; only static
 * members are used.
 */
public class PFNGLMAXSHADERCOMPILERTHREADSARBPROC {

	PFNGLMAXSHADERCOMPILERTHREADSARBPROC() {
		// Should not be called directly
	}

	/**
	 * Layout order must match the parameters of invoke and apply, since invokeExact rejects any
	 * type mismatch.
	 */
	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
		glx_h.C_INT
	);

	/**
	 * The function descriptor of this function pointer type.
	 */
	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UPCALL_MH = glx_h.upcallHandle(PFNGLMAXSHADERCOMPILERTHREADSARBPROC.Function.class, "apply", DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fn}.
	 * The lifetime of the upcall stub is restricted to the lifetime of the {@code arena}.
	 */
	public static MemorySegment allocate(PFNGLMAXSHADERCOMPILERTHREADSARBPROC.Function fn, Arena arena) {
		// Native code must stop calling the returned stub once the arena is closed.
		return Linker.nativeLinker().upcallStub(UPCALL_MH.bindTo(fn), DESC, arena);
	}

	private static final MethodHandle DOWNCALL_MH = Linker.nativeLinker().downcallHandle(DESC);

	/**
	 * Invoke the function pointer {@code funcPtr}, with argument list {@code count}.
	 */
	public static void invoke(MemorySegment funcPtr, int count) {
		try {
			DOWNCALL_MH.invokeExact(funcPtr, count);
		} catch (Throwable ex$) {
			// Every Throwable from the call, checked or not, is rethrown wrapped in this
			// AssertionError.
			throw new AssertionError("should not reach here", ex$);
		}
	}

	/**
	 * The function interface of this function pointer type.
	 */
	public interface Function {
		void apply(int count);
	}
}
