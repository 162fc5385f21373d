package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a native function pointer taking three C ints and a pointer, returning nothing.
 */
public class PFNGLMULTICASTGETQUERYOBJECTUIVNVPROC {

	PFNGLMULTICASTGETQUERYOBJECTUIVNVPROC() {
		// Should not be called directly
	}

	/**
	 * The layout order must match invoke and apply, since invokeExact rejects mismatched types.
	 */
	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
		glx_h.C_INT,
		glx_h.C_INT,
		glx_h.C_INT,
		glx_h.C_POINTER
	);

	/**
	 * The function descriptor of this function pointer type.
	 */
	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UPCALL_MH = glx_h.upcallHandle(PFNGLMULTICASTGETQUERYOBJECTUIVNVPROC.Function.class, "apply", DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fn}.
	 * The lifetime of the upcall stub is restricted to the lifetime of the {@code arena}.
	 */
	public static MemorySegment allocate(PFNGLMULTICASTGETQUERYOBJECTUIVNVPROC.Function fn, Arena arena) {
		// bindTo fixes fn as receiver; an exception escaping fn inside the stub terminates the
		// JVM.
		return Linker.nativeLinker().upcallStub(UPCALL_MH.bindTo(fn), DESC, arena);
	}

	/**
	 * No address is bound, so a single handle serves every pointer of this signature.
	 */
	private static final MethodHandle DOWNCALL_MH = Linker.nativeLinker().downcallHandle(DESC);

	/**
	 * Invoke the function pointer {@code funcPtr}, with argument list {@code gpu, id, pname, params}.
	 */
	public static void invoke(MemorySegment funcPtr, int gpu, int id, int pname, MemorySegment params) {
		try {
			DOWNCALL_MH.invokeExact(funcPtr, gpu, id, pname, params);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}

	/**
	 * The function interface of this function pointer type.
	 */
	public interface Function {
		void apply(int gpu, int id, int pname, MemorySegment params);
	}
}
