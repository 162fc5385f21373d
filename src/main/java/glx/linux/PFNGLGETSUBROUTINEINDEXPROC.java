package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETSUBROUTINEINDEXPROC {

	PFNGLGETSUBROUTINEINDEXPROC() {
		// Should not be called directly
	}

	/**
	 * {@snippet lang=jextract :
	 * GLuint (*PFNGLGETSUBROUTINEINDEXPROC)(GLuint program,GLenum shadertype,const GLchar *name)
	 * }
	 */
	public interface Function {

		int apply(int program, int shadertype, MemorySegment name);
	}

	/**
	 * The GLuint result maps to int. GL_INVALID_INDEX, 0xFFFFFFFF, therefore reads as -1 in Java.
	 * Use Integer.toUnsignedLong for other large values.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(glx.linux.glx_h.C_INT, glx.linux.glx_h.C_INT, glx.linux.glx_h.C_INT, glx.linux.glx_h.C_POINTER);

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

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * Invokes the native function pointer {@code funcPtr}.
	 */
	public static int invoke(MemorySegment funcPtr,int program, int shadertype, MemorySegment name) {
		try {
			// name must point at a NUL-terminated C string, because the descriptor passes only the
			// address.
			return (int) DOWN$MH.invokeExact(funcPtr, program, shadertype, name);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}
}
