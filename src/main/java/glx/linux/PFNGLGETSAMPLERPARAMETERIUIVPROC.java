package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETSAMPLERPARAMETERIUIVPROC {

	PFNGLGETSAMPLERPARAMETERIUIVPROC() {
		// Should not be called directly
	}

	/**
	 * {@snippet lang=jextract :
	 * void (*PFNGLGETSAMPLERPARAMETERIUIVPROC)(GLuint sampler,GLenum pname,GLuint *params)
	 * }
	 */
	public interface Function {

		void apply(int sampler, int pname, MemorySegment params);
	}

	/**
	 * GLuint and GLenum both map to C_INT, so sampler names above Integer.MAX_VALUE arrive as
	 * negative Java ints. The params pointer is passed as a bare address with no size attached.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx.linux.glx_h.C_INT, glx.linux.glx_h.C_INT, glx.linux.glx_h.C_POINTER);

	/**
	 * The function descriptor of this function pointer type
	 */
	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fi}. The lifetime of the upcall
	 * stub is tied to the provided arena.
	 */
	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	/**
	 * No target address is bound here. funcPtr supplies it on each call, so this one handle serves
	 * every function pointer of this type.
	 */
	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * Invokes the native function pointer {@code funcPtr}.
	 */
	public static void invoke(MemorySegment funcPtr,int sampler, int pname, MemorySegment params) {
		try {
			DOWN$MH.invokeExact(funcPtr, sampler, pname, params);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}
}
