package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a native function pointer taking one C float and returning nothing.
 */
public class PFNGLMINSAMPLESHADINGPROC {

	PFNGLMINSAMPLESHADINGPROC() {
		// Should not be called directly
	}

	/**
	 * The single float layout must match the float parameter of invoke and apply exactly.
	 */
	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
		glx_h.C_FLOAT
	);

	/**
	 * The function descriptor of this function pointer type.
	 */
	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UPCALL_MH = glx_h.upcallHandle(PFNGLMINSAMPLESHADINGPROC.Function.class, "apply", DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fn}.
	 * The lifetime of the upcall stub is restricted to the lifetime of the {@code arena}.
	 */
	public static MemorySegment allocate(PFNGLMINSAMPLESHADINGPROC.Function fn, Arena arena) {
		// bindTo makes fn the receiver of apply; an exception escaping it inside the stub
		// terminates the JVM.
		return Linker.nativeLinker().upcallStub(UPCALL_MH.bindTo(fn), DESC, arena);
	}

	private static final MethodHandle DOWNCALL_MH = Linker.nativeLinker().downcallHandle(DESC);

	/**
	 * Invoke the function pointer {@code funcPtr}, with argument list {@code value}.
	 */
	public static void invoke(MemorySegment funcPtr, float value) {
		try {
			DOWNCALL_MH.invokeExact(funcPtr, value);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}

	/**
	 * The function interface of this function pointer type.
	 */
	public interface Function {
		void apply(float value);
	}
}
